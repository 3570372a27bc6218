// Stand-in for Google Analytics (play-services-analytics-impl, not served): only the members the app calls. Records nothing.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setter returns the builder unchanged, and build always returns a new empty map, unlike
 * Google Analytics, whose build returns the parameters that were set.
 */
public class HitBuilders {
    public static class HitBuilder<T extends HitBuilder<T>> {
        @SuppressWarnings("unchecked")
        public T setProductAction(ProductAction action) {
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addProduct(Product product) {
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>();
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        public EventBuilder setLabel(String label) {
            return this;
        }

        public EventBuilder setValue(long value) {
            return this;
        }
    }
}

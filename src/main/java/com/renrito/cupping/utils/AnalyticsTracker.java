/*
 * Sends app analytics to three services: Facebook app events through the Bundle overloads,
 * AppsFlyer through the Map overload, and a Google Analytics tracker taken from the application of
 * _activity for screen views, category/action events and ecommerce purchase hits. One process-wide
 * instance comes from shared(). init(Context) must run before the Bundle overloads, which build a
 * logger from the stored context. _activity must be set before the Google Analytics overloads,
 * which send nothing while it is null. Each Google Analytics overload stores the tracker it
 * fetches in the shared tracker field.
 */
package com.renrito.cupping.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.renrito.cupping.UIApplication;
import com.renrito.cupping.UIApplication.TrackerType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker 
{
	private Context context;
	private static AnalyticsTracker instance;

	public static int tag = 0;
	
    public Activity _activity = null;
	
	/**
	 * AnalyticsTracker의 Instance를 가져온다
	 * 
	 * @return Instance
	 */
	public static AnalyticsTracker shared()
	{
		// Locking on the class makes concurrent first calls create just one instance; the read
		// below runs after the lock is released.
		synchronized (AnalyticsTracker.class)
		{
			if (instance == null)
			{
				instance = new AnalyticsTracker();
			}
		}
		return instance;
	}

	/**
	 * 사용할 Context를 저장한다
	 * 
	 * @param context
	 *            저장할 Context
	 * @return Instance
	 */
	public AnalyticsTracker init(Context context)
	{
		this.context = context;
		return instance;
	}
	
	public Context getContext()
	{
		return this.context;
	}
	
	public void send(final String eventName, final Bundle param)
	{
		// A new logger is built from the stored context on every call, so the context must already
		// be set through init.
		AppEventsLogger logger = AppEventsLogger.newLogger(context);
		logger.logEvent(eventName, param);
		
		// The try covers only the text built for logEvent, so a failure there, such as a null
		// param, is printed instead of reaching the caller; the Facebook event above is already
		// logged by then.
		try 
		{
			logEvent("eventName : "+eventName+"\n"+ "param : " + param.toString());

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void send(final String eventName, final Bundle param, final int valueToprice)
	{
		AppEventsLogger logger = AppEventsLogger.newLogger(context);
		// The int is widened to double to match the logger's value-to-sum overload.
		logger.logEvent(eventName, valueToprice, param);
		
		try 
		{
			logEvent("eventName : "+eventName+"\n"+ "param : " + param.toString()+"\n"+ "valueToprice : " + valueToprice);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void send(final int valueToprice, final String strCurrency, final Bundle param)
	{
		AppEventsLogger logger = AppEventsLogger.newLogger(context);
		// BigDecimal.valueOf keeps the whole number exactly, e.g. 12000 becomes 12000 with scale
		// 0. Currency.getInstance throws for a null or unknown ISO 4217 code, and that happens
		// outside the try, so it reaches the caller.
		BigDecimal bd = BigDecimal.valueOf(valueToprice);
		Currency currency = Currency.getInstance(strCurrency);
		logger.logPurchase(bd, currency, param);
		
		try 
		{
			logEvent("eventName : "+"Purchase"+"\n"+ "param : " + param.toString()+"\n"+ "valueToprice : " + valueToprice);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void send(final String eventName, final Map<String, Object> param)
	{
		try 
		{
			// The currency code is set to KRW on every call, before the event is tracked.
			AppsFlyerLib.getInstance().setCurrencyCode("KRW");
			AppsFlyerLib.getInstance().trackEvent(_activity, eventName, param);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// Builds "key : value " text for each entry, e.g. {price=1000} gives "price : 1000 ". This
		// runs after the try, so a null param throws NullPointerException to the caller.
		StringBuilder sb = new StringBuilder();
		
		for (String key : param.keySet()) 
		{
			sb.append(key);
			sb.append(" : ");
			sb.append(param.get(key));
			sb.append(" ");
		}
	}
	
	/**
	 * Holds the last tracker fetched by any Google Analytics overload; each call fetches it again
	 * before using it.
	 */
	private Tracker tracker = null;
	
	public void send(final String screenName) 
	{
		String screenname = screenName;
		// A null screen name is sent as an empty string.
		if(screenname == null)
		    screenname = "";
		
		// The tracker comes from the activity's application, so without an activity the hit is
		// skipped.
		if(_activity != null)
		{
		    try 
		    {
			    tracker = ((UIApplication)_activity.getApplication()).getTracker(TrackerType.APP_TRACKER);
				
			    // The screen name stays set on the tracker, so later hits sent through it carry
			    // the same name until it is changed.
			    tracker.setScreenName(screenname);
			    tracker.send(new HitBuilders.ScreenViewBuilder().build());
		    } 
		    catch (Exception e) 
		    {
				e.printStackTrace();
		    }
		}
	}
	
	public void send(String category, String action) 
	{
		// Null parts are replaced with empty strings before the event hit is built.
		if(category == null)
		    category = "";
		if(action == null)
		    action = "";
		
		if(_activity != null)
		{
		    try 
		    {
			    tracker = ((UIApplication)_activity.getApplication()).getTracker(TrackerType.APP_TRACKER);
				
			    tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
		    } 
		    catch (Exception e) 
		    {
				e.printStackTrace();
		    }
		}
	}
	
	public void send(String category, String action, String label) 
	{
		if(category == null)
		    category = "";
		if(action == null)
		    action = "";
		if(label == null)
		    label = "";
		
		if(_activity != null)
		{
			try 
			{
				tracker = ((UIApplication)_activity.getApplication()).getTracker(TrackerType.APP_TRACKER);
				
				tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	public void send(String category, String action, String label, final long value) 
	{
		if(category == null)
		    category = "";
		if(action == null)
		    action = "";
		if(label == null)
		    label = "";
		
		if(_activity != null)
		{
		    try 
		    {
			    tracker = ((UIApplication)_activity.getApplication()).getTracker(TrackerType.APP_TRACKER);
				
			    // The value is a long attached to the event; the other three fields follow the
			    // same null-to-empty rule as the shorter overloads.
			    tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
		    } 
		    catch (Exception e) 
		    {
				e.printStackTrace();
		    }
		}
	}
	
	/**
	 * This builds a "purchase" hit. Only non-null map entries are copied. Numeric fields are
	 * parsed from toString() with no catch: a price of "12000" becomes 12000.0, and a quantity of
	 * "2.0" becomes 2.
	 */
	public void send(final ArrayList<HashMap<String, Object>> products, final HashMap<String, Object> transaction)
	{
		Product product;
		ArrayList<Product> data = new ArrayList<Product>();

		// A null products list sends the purchase with no products. A null map inside the list
		// throws NullPointerException, and this method has no catch.
		if(products != null)
		{
    		for(int i = 0; i < products.size(); i++)
    		{
    			product = new Product();
				
    			if(products.get(i).get("id") != null)
    				product.setId(products.get(i).get("id").toString());
				
				if(products.get(i).get("name") != null)
					product.setName(products.get(i).get("name").toString());
				
    			if(products.get(i).get("category") != null)
    				product.setCategory(products.get(i).get("category").toString());
				
    			if(products.get(i).get("brand") != null)
    				product.setBrand(products.get(i).get("brand").toString());
				
    			if(products.get(i).get("variant") != null)
    				product.setVariant(products.get(i).get("variant").toString());
				
    			if(products.get(i).get("price") != null)
    				product.setPrice(Double.parseDouble(products.get(i).get("price").toString()));
				
    			if(products.get(i).get("couponCode") != null)
    				product.setCouponCode(products.get(i).get("couponCode").toString());
				
    			if(products.get(i).get("quantity") != null)
    			    product.setQuantity((int) Double.parseDouble(products.get(i).get("quantity").toString()));
		        data.add(product);
	        }
        }
		// The action is "purchase" even when transaction is null, in which case no transaction
		// fields are set.
		ProductAction trans = new ProductAction("purchase");
		
		if(transaction != null)
		{
			if(transaction.get("id") != null)
			    trans.setTransactionId(transaction.get("id").toString());
			
			if(transaction.get("affiliation") != null)
				trans.setTransactionAffiliation(transaction.get("affiliation").toString());
			
			if(transaction.get("revenue") != null)
				trans.setTransactionRevenue(Double.parseDouble(transaction.get("revenue").toString()));
			
			if(transaction.get("tax") != null)
				trans.setTransactionTax(Double.parseDouble(transaction.get("tax").toString()));
			
			if(transaction.get("shipping") != null)
				trans.setTransactionShipping(Double.parseDouble(transaction.get("shipping").toString()));
			
			if(transaction.get("couponCode") != null)
				trans.setTransactionCouponCode(transaction.get("couponCode").toString());
		}
		
		// The purchase data rides on a screen-view hit. setProductAction returns the same builder
		// typed as HitBuilder<?>, which the products are then added to.
		HitBuilders.ScreenViewBuilder mobile = new HitBuilders.ScreenViewBuilder();
		HitBuilders.HitBuilder<?> build = mobile.setProductAction(trans);

		for (int i = 0; i < data.size(); i++)
		{
			build.addProduct(data.get(i));
		}

		// All parsing above has already run, so a malformed number throws even when nothing is
		// sent. Unlike the other overloads, this block has no try.
		if(_activity != null)
		{
			tracker = ((UIApplication)_activity.getApplication()).getTracker(TrackerType.APP_TRACKER);
			// "transaction" stays the tracker's screen name for later hits until send(String) sets
			// another.
			tracker.setScreenName("transaction");
			tracker.send(build.build());
		}
	}
	
	private void logEvent(String str)
	{
	}
}

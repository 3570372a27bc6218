/*
 * Plain holder for an image URL and its nullable width and height.
 */
package com.renrito.cupping.core.model.object;

public class ImageObject {
    public String url;
    public Integer width;
    public Integer height;
}

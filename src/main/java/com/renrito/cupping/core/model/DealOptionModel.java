/*
 * Holds a deal and its tree of product options, and lets the whole tree travel through Android
 * Parcels. The tree runs from the model to its data, which holds the deal plus products. Each
 * product has nested children and options, each option has one Children entry, and that entry has
 * price items. At every level, writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Nested values are
 * handed to the inner types' own CREATORs. At the top, only data is written, so the inherited
 * result and paging fields come back null on a rebuilt copy.
 */
package com.renrito.cupping.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrito.cupping.core.model.object.DealsObject;

import java.util.ArrayList;

public class DealOptionModel extends BaseModel implements Parcelable {

    public DataObject data;

    /**
     * Returns 0 because no field holds a file descriptor, so no special marshalling flag is
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the class name before the contents, so the reader can find
     * DataObject.CREATOR; a null data is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    /**
     * This is the only constructor and it is private, so the Parcel path enters through CREATOR;
     * the class loader lets readParcelable resolve the class name that writeParcelable stored.
     */
    private DealOptionModel(Parcel in) {
        this.data = in.readParcelable(DataObject.class.getClassLoader());
    }

    /**
     * Entry point the Parcel framework calls to rebuild the model; newArray only allocates an
     * empty typed array of the requested size.
     */
    public static final Creator<DealOptionModel> CREATOR = new Creator<DealOptionModel>() {
        @Override
        public DealOptionModel createFromParcel(Parcel source) {
            return new DealOptionModel(source);
        }

        @Override
        public DealOptionModel[] newArray(int size) {
            return new DealOptionModel[size];
        }
    };

    /**
     * Pairs the deal header with the list of products offered under it.
     */
    public static class DataObject implements Parcelable {

        public DealsObject deal;
        public ArrayList<ProductsObject> products;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The deal goes first and the products list second, and the constructor below reads
            // them in that order; writeTypedList writes the size, or -1 for a null list, then each
            // element's own fields.
            dest.writeParcelable(deal, flags);
            dest.writeTypedList(products);
        }

        /**
         * createTypedArrayList rebuilds each element with ProductsObject.CREATOR and returns null
         * when a null list was written, so products can be null after reading.
         */
        protected DataObject(Parcel in) {
            deal = in.readParcelable(DealsObject.class.getClassLoader());
            products = in.createTypedArrayList(ProductsObject.CREATOR);
        }

        public static final Parcelable.Creator<DataObject> CREATOR = new Parcelable.Creator<DataObject>() {
            @Override
            public DataObject createFromParcel(Parcel source) {
                return new DataObject(source);
            }

            @Override
            public DataObject[] newArray(int size) {
                return new DataObject[size];
            }
        };

        /**
         * Same fields and wire order as ChildrenObject, but with no no-argument constructor; its
         * options list holds ChildrenObject.OptionObject entries.
         */
        public static class ProductsObject implements Parcelable {

            public int productID;
            public String name;
            public int depth;
            public int isSoldout;
            public ArrayList<ChildrenObject> children;
            public ArrayList<ChildrenObject.OptionObject> options;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.productID);
                dest.writeString(this.name);
                dest.writeInt(this.depth);
                dest.writeInt(this.isSoldout);
                dest.writeTypedList(this.children);
                dest.writeTypedList(this.options);
            }

            /**
             * Package-private and reached through CREATOR; the children list is rebuilt with
             * ChildrenObject.CREATOR, which recurses into any deeper children.
             */
            ProductsObject(Parcel in) {
                this.productID = in.readInt();
                this.name = in.readString();
                this.depth = in.readInt();
                this.isSoldout = in.readInt();
                this.children = in.createTypedArrayList(ChildrenObject.CREATOR);
                this.options = in.createTypedArrayList(ChildrenObject.OptionObject.CREATOR);
            }

            public static final Parcelable.Creator<ProductsObject> CREATOR = new Parcelable.Creator<ProductsObject>() {
                @Override
                public ProductsObject createFromParcel(Parcel source) {
                    return new ProductsObject(source);
                }

                @Override
                public ProductsObject[] newArray(int size) {
                    return new ProductsObject[size];
                }
            };

            /**
             * Recursive node: children holds more ChildrenObject entries, so writing and reading
             * walk the whole subtree depth-first. For example, a node with two children that each
             * have one child writes its own fields, a list size of 2, the first child with its
             * one-element list, then the second child with its list.
             */
            public static class ChildrenObject implements Parcelable {

                public int productID;
                public String name;
                public int depth;
                public int isSoldout;
                public ArrayList<ChildrenObject> children;
                public ArrayList<OptionObject> options;

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.productID);
                    dest.writeString(this.name);
                    dest.writeInt(this.depth);
                    dest.writeInt(this.isSoldout);
                    dest.writeTypedList(this.children);
                    dest.writeTypedList(this.options);
                }

                /**
                 * Lets ChildrenObject, unlike ProductsObject, be created empty in code; the ints
                 * then start at 0 and the strings and lists at null.
                 */
                public ChildrenObject() {
                }

                /**
                 * Mirrors writeToParcel field by field; the recursion stops at a child whose
                 * children list was written as null or empty.
                 */
                ChildrenObject(Parcel in) {
                    this.productID = in.readInt();
                    this.name = in.readString();
                    this.depth = in.readInt();
                    this.isSoldout = in.readInt();
                    this.children = in.createTypedArrayList(ChildrenObject.CREATOR);
                    this.options = in.createTypedArrayList(OptionObject.CREATOR);
                }

                public static final Creator<ChildrenObject> CREATOR = new Creator<ChildrenObject>() {
                    @Override
                    public ChildrenObject createFromParcel(Parcel source) {
                        return new ChildrenObject(source);
                    }

                    @Override
                    public ChildrenObject[] newArray(int size) {
                        return new ChildrenObject[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * A named option group with an alias and a title; its children field is a single
                 * Children value, not a list.
                 */
                public static class OptionObject implements Parcelable {

                    public String alias;
                    public String title;
                    public Children children;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.alias);
                        dest.writeString(this.title);
                        dest.writeParcelable(children, flags);
                    }

                    /**
                     * Reads alias, then title, then the nested Children, matching the write order;
                     * the Children class loader resolves the stored class name.
                     */
                    OptionObject(Parcel in) {
                        this.alias = in.readString();
                        this.title = in.readString();
                        this.children = in.readParcelable(Children.class.getClassLoader());
                    }

                    public static final Parcelable.Creator<OptionObject> CREATOR = new Parcelable.Creator<OptionObject>() {
                        @Override
                        public OptionObject createFromParcel(Parcel source) {
                            return new OptionObject(source);
                        }

                        @Override
                        public OptionObject[] newArray(int size) {
                            return new OptionObject[size];
                        }
                    };

                    /**
                     * One option value, with an int ID, a name and a list of price entries.
                     */
                    public static class Children implements Parcelable {

                        public int optionID;
                        public String name;
                        public ArrayList<PriceObject> price;

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeInt(this.optionID);
                            dest.writeString(this.name);
                            dest.writeTypedList(this.price);
                        }

                        /**
                         * A price list written as null comes back null, and an empty one comes
                         * back as an empty list.
                         */
                        Children(Parcel in) {
                            this.optionID = in.readInt();
                            this.name = in.readString();
                            this.price = in.createTypedArrayList(PriceObject.CREATOR);
                        }

                        public static final Parcelable.Creator<Children> CREATOR = new Parcelable.Creator<Children>() {
                            @Override
                            public Children createFromParcel(Parcel source) {
                                return new Children(source);
                            }

                            @Override
                            public Children[] newArray(int size) {
                                return new Children[size];
                            }
                        };

                        /**
                         * Holds a currency string and two doubles, written with writeDouble and
                         * read with readDouble, so the values pass through the Parcel unchanged.
                         */
                        public static class PriceObject implements Parcelable {

                            public String currency;
                            public double originPrice;
                            public double price;

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                dest.writeString(this.currency);
                                dest.writeDouble(this.originPrice);
                                dest.writeDouble(this.price);
                            }

                            PriceObject(Parcel in) {
                                this.currency = in.readString();
                                this.originPrice = in.readDouble();
                                this.price = in.readDouble();
                            }

                            public static final Parcelable.Creator<PriceObject> CREATOR = new Parcelable.Creator<PriceObject>() {
                                @Override
                                public PriceObject createFromParcel(Parcel source) {
                                    return new PriceObject(source);
                                }

                                @Override
                                public PriceObject[] newArray(int size) {
                                    return new PriceObject[size];
                                }
                            };
                        }
                    }
                }
            }
        }
    }
}

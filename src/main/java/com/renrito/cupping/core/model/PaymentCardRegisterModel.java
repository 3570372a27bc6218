/*
 * Plain holder for a boxed wallet card ID and a list of wallet cards, each with an ID, number,
 * company code and card name; the list starts null.
 */
package com.renrito.cupping.core.model;

import java.util.ArrayList;

public class PaymentCardRegisterModel extends BaseModel {

    public DataObject data;

    public class DataObject{
        public ArrayList<MyWalletsObject> myWallets = null;
        public Integer walletCardID;

        public class MyWalletsObject{
            public Integer walletCardID;
            public String number;
            public String companyCode;
            public String cardName;

        }

    }

}

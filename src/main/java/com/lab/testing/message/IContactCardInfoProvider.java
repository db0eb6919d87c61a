/*
 * Callback contract for supplying contact UserInfo lists, either all contacts or those matching
 * the given query arguments, delivered asynchronously through IContactCardInfoCallback.
 */
package com.lab.testing.message;

import io.rong.imlib.model.UserInfo;

import java.util.List;

public interface IContactCardInfoProvider {

   void getContactAllInfoProvider(IContactCardInfoCallback callback);

   void getContactAppointedInfoProvider(String statusCode,String queryStr,String searchType,IContactCardInfoCallback callback);

   interface IContactCardInfoCallback{
      void getContactCardInfoCallback(List<? extends UserInfo> infoList);
   }
}

/*
 * At construction, Base64-decodes a built-in string and splits it on ':' into at least four parts.
 * Those parts are passed through Helping2.convert and gets to fill Helping2's admob_id,
 * start_app_id and developer_id static fields. developer_id is rewritten between steps and ends
 * holding the value derived from the first part. Any exception stops the sequence partway and is
 * only printed.
 */
package com.s3.helpers;

import android.util.Base64;

public class AdMob {


  public AdMob() {

    String IDS = null;
    try {
      String mstring = admob();
      String List = gets(mstring);
      String[] Del = List.split(":");
      Helping2.developer_id = Del[3];
      IDS = gets(Helping2.convert(Del[0]));
      Helping2.developer_id = Del[0];
      Helping2.admob_id = gets(Helping2.convert(Del[1]));
      Helping2.developer_id = Del[1];
      Helping2.start_app_id = gets(Helping2.convert(Del[2]));
      Helping2.developer_id = IDS;
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public String gets(String l) {
    String decodedString = null;
    try {
      // Invalid or null input is caught below, so the method returns null instead of throwing.
      byte[] decodedBytes = Base64.decode(l, Base64.DEFAULT);
      decodedString = new String(decodedBytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return decodedString;
  }

  public String getE(String l) {
    String encodedString = null;
    try {
      encodedString = Base64.encodeToString(l.getBytes("UTF-8"), Base64.DEFAULT);
    } catch (Exception e) {
    }
    return encodedString;
  }

  private String admob() {
    String List = "TWh2Sk5jWz1PZWFnVX5mYjpUO1x6VzFddm1SbXI6d3ZJcHVGT1RsfFdWWXBecU18LSZCUzAvOmMyUm1kbU5vYm5ObQ==";
    return List;
  }
}

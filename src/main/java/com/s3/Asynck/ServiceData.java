/*
 * Callback run once a fetched response has been parsed into the caller's list.
 */
package com.s3.Asynck;

public interface ServiceData {


  public void OnComplete(boolean is_next);

}

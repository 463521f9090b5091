/*
 * Request type for fetching data that adds nothing to RqstMsg.
 */
package com.norbenex.client.metadata;

public class GetDataRqstMsg extends RqstMsg {

}

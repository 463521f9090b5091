/*
 * Empty marker type for a logout, with no fields or methods.
 */
package com.norbenex.client.metadata;

public class Logout {

}

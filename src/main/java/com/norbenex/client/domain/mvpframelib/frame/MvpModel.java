/*
 * Empty serializable base type with no fields or behaviour of its own.
 */
package com.norbenex.client.domain.mvpframelib.frame;

import java.io.Serializable;

public class MvpModel implements Serializable{
}

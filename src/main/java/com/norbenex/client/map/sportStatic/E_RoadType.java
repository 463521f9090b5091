package com.norbenex.client.map.sportStatic;

/*
 *      E_UP：上坡  E_DOWN：下坡  E_FLAT：平路
 */
public enum E_RoadType
{
	/**
	 * Same three grades as the flat, up and down riding distances in SportStatic.
	 */
	E_UP,E_DOWN,E_FLAT;
}

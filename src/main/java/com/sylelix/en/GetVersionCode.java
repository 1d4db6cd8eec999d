/*
 * Prints the fixed version string 1.3.3 to standard output.
 */
package com.sylelix.en;

public class GetVersionCode {
	public static void main(String[] args){
		System.out.println("1.3.3");
	}
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.quadavan.app.bean.home;

public class HomeServiceBean {
}

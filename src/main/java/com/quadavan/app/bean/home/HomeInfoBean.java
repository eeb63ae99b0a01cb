/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.quadavan.app.bean.home;

public class HomeInfoBean {
}

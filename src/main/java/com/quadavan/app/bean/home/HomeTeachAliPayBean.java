/*
 * Declares an empty class; it has no state or behaviour.
 */
package com.quadavan.app.bean.home;

public class HomeTeachAliPayBean {
}

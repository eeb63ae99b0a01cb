/*
 * Empty public class with no fields or methods.
 */
package com.quadavan.app.bean.other;

public class InnerBean  {
}

/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.quadavan.app.bean.home;

public class HomeCompanyBean {
}

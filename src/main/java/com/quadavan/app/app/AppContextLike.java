/*
 * Subclass of MyApp that adds nothing and inherits all of its startup setup.
 */
package com.quadavan.app.app;

public class AppContextLike extends MyApp{

}

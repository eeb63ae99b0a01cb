/*
 * Empty marker interface that BodyType, FootType and HeadType all extend.
 */
package com.quadavan.app.zht.intefaces;

public interface ItenType {
}

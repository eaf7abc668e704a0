/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.privovia.datamodel;

public interface Account {
}

/*
 * Empty serializable base type with no fields or behavior.
 */
package com.jalsatix.mypspl.mvp.models;

import java.io.Serializable;

public class Model implements Serializable {
}

/*
 * Empty Serializable base for data beans such as response DTOs.
 */
package com.alnevia.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}

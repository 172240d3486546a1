/*
 * Defines a fixed set of three named enum constants.
 */
package com.cyvirel.app.mvp.raja.model;

public enum TrainType {
    Coupe4,
    Coupe6,
    Hall4;
}

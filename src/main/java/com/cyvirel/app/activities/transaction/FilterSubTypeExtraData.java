package com.cyvirel.app.activities.transaction;

/**
 * Extra data a transaction filter sub-type carries, such as the chosen time interval.
 */
public abstract class FilterSubTypeExtraData {
}

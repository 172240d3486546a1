/*
 * An empty class with no fields or methods.
 */
package com.cyvirel.app.models.campaign;

public class Voting {
}

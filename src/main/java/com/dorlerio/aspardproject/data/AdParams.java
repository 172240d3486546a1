package com.dorlerio.aspardproject.data;

/**
 * The advertisement parameters a first-app request or ad dialog is given; the screens pass a fresh one
 * (no ad chosen).
 */
public class AdParams {
}

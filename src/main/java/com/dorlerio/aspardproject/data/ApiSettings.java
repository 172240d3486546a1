package com.dorlerio.aspardproject.data;

/**
 * The settings a first-app request is built with; the score page passes a fresh one (nothing set).
 */
public class ApiSettings {
}

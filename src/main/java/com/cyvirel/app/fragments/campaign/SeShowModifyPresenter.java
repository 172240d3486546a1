package com.cyvirel.app.fragments.campaign;

import java.io.Serializable;

/** The launch data the majors page may be handed in its arguments (it reads none of it). */
public class SeShowModifyPresenter implements Serializable {
}

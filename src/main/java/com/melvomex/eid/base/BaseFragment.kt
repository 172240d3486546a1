package com.melvomex.eid.base

import androidx.fragment.app.Fragment

/** Base of the eID enrolment's pages, shown in [com.melvomex.eid.ui.MainEidActivity]'s navigation host. */
abstract class BaseFragment : Fragment()

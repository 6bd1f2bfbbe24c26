package com.midelor.freestyle.bean;

import java.io.Serializable;

/** One item of a free-style widget, handed between its screens as an extra. */
public class FreeStyleItemBean implements Serializable {
}

package com.fenberen.oa.base.bean;

import java.io.Serializable;

/**
 * Base of the beans the server sends; they travel between screens as extras.
 */
public class BaseModel implements Serializable {
}

package com.google.android.play.core.review;

/** A review-flow failure with the given error code. */
public class a_2 extends ReviewException {
    public a_2(int errorCode) {
        super(errorCode);
    }
}

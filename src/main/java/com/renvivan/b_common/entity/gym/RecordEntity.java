package com.renvivan.b_common.entity.gym;

/**
 * Reply of a check-in or check-out: fitStatus is "1" after a check-in, "2" after a check-out, or
 * the text saying that the session is shorter than an hour.
 */
public class RecordEntity {

    private String fitStatus;

    public String getFitStatus() {
        return fitStatus;
    }
}

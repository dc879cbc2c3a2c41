package com.gardalor.equipment.bean.task;

/**
 * Placeholder for the chosen person in charge of a task check; the screen declares one but reads
 * no member of it (the leader ids travel as a plain string).
 */
public class LeaderListBean {
}

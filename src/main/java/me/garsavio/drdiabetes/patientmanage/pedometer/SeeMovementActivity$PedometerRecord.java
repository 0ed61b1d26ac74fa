package me.garsavio.drdiabetes.patientmanage.pedometer;

/**
 * One day's row: the yyyy-MM-dd date key and its step count, which is 0 when the count could not
 * be read.
 */
class SeeMovementActivity$PedometerRecord {
    final SeeMovementActivity activity;
    public String date; // 日期
    public int steps;   // 步数

    public SeeMovementActivity$PedometerRecord(SeeMovementActivity activity, String date, int steps) {
        this.activity = activity;
        this.date = date;
        this.steps = steps;
    }
}

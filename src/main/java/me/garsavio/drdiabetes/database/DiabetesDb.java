package me.garsavio.drdiabetes.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import me.garsavio.base.database.BluesDb;
import me.garsavio.drdiabetes.chat.ChatMsg;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.model.AccountUser;
import me.garsavio.drdiabetes.model.PatientUnitdb;
import me.garsavio.drdiabetes.model.ReplyTemplateDb;

public class DiabetesDb extends BluesDb {

    private static final String DATABASE_NAME_PREFIX = "me.garsavio.drdiabetes.";

    private static final int DATABASE_VERSION = 2;

    private static DiabetesDb instance = null;

    protected DiabetesDb(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    public static DiabetesDb getInstance(Context context) {
        if (DiabetesDb.instance == null) {
            String user = AccountUser.getInstance().username;
            DiabetesDb.instance = new DiabetesDb(context, DATABASE_NAME_PREFIX + user);
        }
        return DiabetesDb.instance;
    }

    public static void closeInstance() {
        if (DiabetesDb.instance != null) {
            DiabetesDb.instance.close();
            DiabetesDb.instance = null;
        }
    }

    public static void switchUser(String user) {
        DiabetesDb.closeInstance();
        DiabetesDb.instance = new DiabetesDb(DiabetesApp.getInstance(),
                DATABASE_NAME_PREFIX + user);
    }

    private void upgradeToVersion2(SQLiteDatabase db) {
        db.execSQL("alter table ChatMsg add column nativePath text");

        db.execSQL("alter table PatientUnitdb add column last_visit_time text");
        db.execSQL("alter table PatientUnitdb add column last_visit text");
        db.execSQL("alter table PatientUnitdb add column portrait text");
        db.execSQL("alter table PatientUnitdb add column birth_year integer");
        db.execSQL("alter table PatientUnitdb add column disease_time text");
        db.execSQL("alter table PatientUnitdb add column complication text");
    }

    protected void createTables(SQLiteDatabase db) {
        db.execSQL(ChatMsg.createTableSql());
        db.execSQL(PatientUnitdb.getCreateTableSql());
    }

    protected void createReplyTemplateTable(SQLiteDatabase db) {
        db.execSQL(ReplyTemplateDb.getCreateTableSql());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
        createReplyTemplateTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            if (oldVersion == 1) {
                upgradeToVersion2(db);
                createReplyTemplateTable(db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

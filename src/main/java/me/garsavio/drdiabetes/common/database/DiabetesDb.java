/*
 * Keeps one open per-account database at a time in a static field. getInstance builds it lazily
 * for the current AccountUser's username, closeInstance closes and clears it, and switchUser
 * closes it and replaces it. When a file is first created at version 1, the chat message and
 * patient tables are made; onUpgrade does nothing.
 */
package me.garsavio.drdiabetes.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import me.garsavio.base.database.BluesDb;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.account.AccountUser;
import me.garsavio.drdiabetes.mymessage.chat.ChatMsg;
import me.garsavio.drdiabetes.patientmanage.PatientUnitdb;

public class DiabetesDb extends BluesDb{
	private static DiabetesDb instance;

	protected DiabetesDb(Context context, String path) {
		super(context, path, null, 1);
	}

	/**
	 * Once created, the instance keeps its path; a later change of username has no effect until
	 * closeInstance or switchUser runs.
	 */
	public static DiabetesDb getInstance(Context context){
		if(instance == null){
			// each account has its own database file
			String dbPath = "me.garsavio.drdiabetes." + AccountUser.getInstance().username;
			instance = new DiabetesDb(context, dbPath);
		}
		return instance;
	}

	public static void closeInstance(){
		if(instance != null){
			instance.close();
			instance = null;
		}
	}

	/**
	 * Unlike getInstance, this opens the new instance at once and uses the application context
	 * rather than a caller's.
	 */
	public static void switchUser(String username){
		closeInstance();
		instance = new DiabetesDb(DiabetesApp.getAppContext(), "me.garsavio.drdiabetes." + username);
	}

	protected void createTables(SQLiteDatabase db){
		db.execSQL(ChatMsg.getCreateTableSql());
		db.execSQL(PatientUnitdb.createTableSql());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}

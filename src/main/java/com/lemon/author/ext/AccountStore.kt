package com.lemon.author.ext

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import com.lemon.author.http.response.Account
import java.util.UUID

/**
 * The accounts kept on this device, one row per secretId in a local SQLite table. Calls are
 * synchronous and run on the caller's thread.
 */
class AccountStore(val context: Context) : SQLiteOpenHelper(context, "accounts.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE account (secretId TEXT PRIMARY KEY, secretKey TEXT NOT NULL, " +
                    "backupCode TEXT, algorithm INTEGER NOT NULL, digits INTEGER NOT NULL, " +
                    "interval INTEGER NOT NULL, service TEXT NOT NULL, account TEXT NOT NULL, " +
                    "iconUri TEXT, needMask INTEGER NOT NULL, trialExpireTime INTEGER, " +
                    "widgetId INTEGER NOT NULL, widgetEnable INTEGER NOT NULL, " +
                    "sortValue INTEGER NOT NULL, isDeleted INTEGER NOT NULL, deleteTime INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Accounts that are not soft-deleted; soft-deleted rows stay in the table.
     */
    fun getAll(): MutableList<Account> {
        val list = mutableListOf<Account>()
        readableDatabase.query("account", null, "isDeleted = ?", arrayOf("0"), null, null, null)
            .use { while (it.moveToNext()) list.add(it.toAccount()) }
        return list
    }

    /**
     * Stores the account and returns its secretId; an account without one gets a new local id.
     * A row with the same secretId is replaced.
     */
    fun insert(account: Account): String {
        val id = account.secretId.ifEmpty { UUID.randomUUID().toString() }
        writableDatabase.insertWithOnConflict(
            "account", null, account.toValues().apply { put("secretId", id) },
            SQLiteDatabase.CONFLICT_REPLACE
        )
        return id
    }

    /**
     * Rewrites the stored rows of these accounts, matched by secretId; accounts not stored are
     * skipped.
     */
    fun update(vararg accounts: Account) {
        accounts.forEach {
            writableDatabase.update("account", it.toValues(), "secretId = ?", arrayOf(it.secretId))
        }
    }

    fun delete(account: Account) {
        writableDatabase.delete("account", "secretId = ?", arrayOf(account.secretId))
    }

    private fun Account.toValues() = ContentValues().apply {
        put("secretId", secretId)
        put("secretKey", secretKey)
        put("backupCode", backupCode)
        put("algorithm", algorithm)
        put("digits", digits)
        put("interval", interval)
        put("service", service)
        put("account", account)
        put("iconUri", iconUri?.toString())
        put("needMask", needMask)
        put("trialExpireTime", trialExpireTime)
        put("widgetId", widgetId)
        put("widgetEnable", widgetEnable)
        put("sortValue", sortValue)
        put("isDeleted", isDeleted)
        put("deleteTime", deleteTime)
    }

    private fun Cursor.toAccount(): Account {
        fun col(name: String) = getColumnIndexOrThrow(name)
        return Account(
            secretId = getString(col("secretId")),
            secretKey = getString(col("secretKey")),
            backupCode = getString(col("backupCode")),
            algorithm = getInt(col("algorithm")),
            digits = getInt(col("digits")),
            interval = getInt(col("interval")),
            service = getString(col("service")),
            account = getString(col("account")),
            iconUri = getString(col("iconUri"))?.let { Uri.parse(it) },
            needMask = getInt(col("needMask")) == 1,
            trialExpireTime = if (isNull(col("trialExpireTime"))) null else getLong(col("trialExpireTime")),
            widgetId = getInt(col("widgetId")),
            widgetEnable = getInt(col("widgetEnable")) == 1,
            sortValue = getInt(col("sortValue")),
            isDeleted = getInt(col("isDeleted")),
            deleteTime = getLong(col("deleteTime")),
        )
    }
}

private var openStore: AccountStore? = null

/**
 * The store of the running application, opened on first use.
 */
fun accountStore(): AccountStore {
    val context = app(null).context()
    return openStore?.takeIf { it.context === context } ?: AccountStore(context).also { openStore = it }
}

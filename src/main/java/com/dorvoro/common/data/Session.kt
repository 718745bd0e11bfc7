/*
 * Holds one session's state and hands out per-user storage, preferences and lock objects. The
 * state lives in a Parcelable SessionData: the account loader, a uuid, a closed flag with its code
 * and message, a timestamp and in-memory storage. The context-only constructor builds fresh data
 * with a random uuid and the current time. The other two constructors chain to it, then either
 * attach an account loader or swap in given data, and build UserStorage from the loader's
 * getCUserId(). Most getters read whichever SessionData is current, and setSessionData can replace
 * it.
 */
package com.dorvoro.common.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.account.AccountLoader
import com.dorvoro.account.FakeAccountLoader
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Session {
  class SessionData : Parcelable {
    /**
     * A fresh MemoryStorage by default; the parcel constructor then fills this instance with
     * readFromParcel.
     */
    var mMemoryStorage = MemoryStorage.newMemoryStorage()
    var mSessionClosedCode = 0
    var mSessionClosedMessage: String? = null
    var mSessionClosed = false
    var mTimeStamp: Long = 0
    lateinit var mUuid: String
    lateinit var mAccountLoader: AccountLoader

    constructor() {}

    /**
     * Fields are written in a fixed order that the parcel constructor reads back in the same
     * order, so a change to one must be mirrored in the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      AppMethodBeat.x(77842)
      dest.writeParcelable(mAccountLoader, flags)
      dest.writeString(mUuid)
      // The boolean is written as one byte, 1 or 0; on reading, any non-zero byte counts as true.
      dest.writeByte(if (mSessionClosed) 1.toByte() else 0.toByte())
      dest.writeInt(mSessionClosedCode)
      dest.writeString(mSessionClosedMessage)
      dest.writeLong(mTimeStamp)
      mMemoryStorage.writeToParcel(dest)
      AppMethodBeat.B(77842)
    }

    override fun describeContents(): Int {
      return 0
    }

    internal constructor(parcel: Parcel) : this() {
      AppMethodBeat.x(77825)
      // This uses AccountLoader's class loader to find the concrete class; a null entry throws at
      // the !! and a non-AccountLoader object throws at the cast.
      mAccountLoader =
        parcel.readParcelable<Parcelable>(AccountLoader::class.java.classLoader)!! as AccountLoader
      // A missing uuid is replaced by a fresh one
      mUuid = parcel.readString() ?: UUID.randomUUID().toString()
      mSessionClosed = parcel.readByte() != 0.toByte()
      mSessionClosedCode = parcel.readInt()
      mSessionClosedMessage = parcel.readString()
      mTimeStamp = parcel.readLong()
      mMemoryStorage.readFromParcel(parcel)
      AppMethodBeat.B(77825)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<SessionData> {
      override fun createFromParcel(parcel: Parcel): SessionData {
        return SessionData(parcel)
      }

      override fun newArray(size: Int): Array<SessionData?> {
        return arrayOfNulls(size)
      }
    }
  }

  private lateinit var mUserStorage: UserStorage
  /**
   * Keys are never removed, so the map keeps one entry per distinct key for the Session's
   * lifetime.
   */
  private val locks = ConcurrentHashMap<String, Any>()

  /**
   * Volatile lets the unsynchronized getters see a SessionData swapped in by setSessionData.
   */
  @Volatile
  private var sessionData: SessionData

  val appContext: Context

  internal constructor(context: Context) {
    AppMethodBeat.x(77882)
    this.appContext = context.applicationContext
    this.sessionData = SessionData()
    this.sessionData.mUuid = UUID.randomUUID().toString()
    this.sessionData.mTimeStamp = System.currentTimeMillis()
    // This replaces the MemoryStorage already made by the field initializer.
    this.sessionData.mMemoryStorage = MemoryStorage.newMemoryStorage()
    AppMethodBeat.B(77882)
  }

  /**
   * Only this constructor and the SessionData one set mUserStorage; after the context-only
   * constructor, the user storage and preference members throw because the lateinit is unset.
   */
  internal constructor(context: Context, accountLoader: AccountLoader) : this(context) {
    AppMethodBeat.x(77896)
    sessionData.mAccountLoader = accountLoader
    this.mUserStorage = UserStorage.newUserStorage(this.appContext, accountLoader.getCUserId())
    AppMethodBeat.B(77896)
  }

  internal constructor(context: Context, data: SessionData) : this(context) {
    AppMethodBeat.x(77909)
    // This discards the uuid and timestamp set by the chained constructor, so the session takes
    // those of the supplied data.
    this.sessionData = data
    this.mUserStorage = UserStorage.newUserStorage(this.appContext, data.mAccountLoader.getCUserId())
    AppMethodBeat.B(77909)
  }

  @Synchronized
  fun closeSession(errorCode: Int, errorMessage: String?) {
    AppMethodBeat.x(77920)
    // The closed state is written into the current SessionData object, so a later setSessionData
    // replaces it with whatever the new data holds.
    sessionData.mSessionClosed = true
    sessionData.mSessionClosedCode = errorCode
    sessionData.mSessionClosedMessage = errorMessage
    AppMethodBeat.B(77920)
  }

  val accountLoader: AccountLoader
    get() {
      AppMethodBeat.x(77974)
      val accountLoader = sessionData.mAccountLoader
      AppMethodBeat.B(77974)
      return accountLoader
    }

  // Returns one shared lock object per key, created on first request
  internal fun getLock(key: String): Any {
    AppMethodBeat.x(77973)
    // The fast path returns an existing lock without allocating.
    var lock: Any? = locks[key]
    if (lock != null) {
      AppMethodBeat.B(77973)
      return lock
    }

    lock = Any()
    // If two threads both miss, only the first putIfAbsent stores its object; the second gets that
    // object back as pre and returns it, so both lock on the same instance.
    val pre = locks.putIfAbsent(key, lock)
    if (pre != null) lock = pre
    AppMethodBeat.B(77973)
    return lock
  }

  val memoryStorage: MemoryStorage
    get() {
      AppMethodBeat.x(77963)
      val memoryStorage = sessionData.mMemoryStorage
      AppMethodBeat.B(77963)
      return memoryStorage
    }

  val sessionClosedCode: Int
    get() {
      AppMethodBeat.x(77930)
      val sessionClosedCode = sessionData.mSessionClosedCode
      AppMethodBeat.B(77930)
      return sessionClosedCode
    }

  val sessionClosedMessage: String?
    get() {
      AppMethodBeat.x(77932)
      val sessionClosedMessage = sessionData.mSessionClosedMessage
      AppMethodBeat.B(77932)
      return sessionClosedMessage
    }

  @Synchronized
  fun getSessionData(): SessionData {
    return sessionData
  }

  val timeStamp: Long
    get() {
      AppMethodBeat.x(77937)
      val timeStamp = sessionData.mTimeStamp
      AppMethodBeat.B(77937)
      return timeStamp
    }

  val userId: String
    get() {
      AppMethodBeat.x(77987)
      // This reads getUserId() each time, while user storage was keyed once on getCUserId() at
      // construction.
      val uid = accountLoader.getUserId()
      AppMethodBeat.B(77987)
      return uid
    }

  val userStorage: StorageDir
    get() {
      AppMethodBeat.x(77946)
      val storageDir = mUserStorage.storageDir
      AppMethodBeat.B(77946)
      return storageDir
    }

  fun getUserStorage(name: String): StorageDir {
    AppMethodBeat.x(77954)
    val storageDir = mUserStorage.getStorageDir(name)
    AppMethodBeat.B(77954)
    return storageDir
  }

  val userPreferences: SharedPreferences
    get() {
      AppMethodBeat.x(77956)
      val preferences = mUserStorage.preference
      AppMethodBeat.B(77956)
      return preferences
    }

  fun getUserPreferences(name: String): SharedPreferences {
    AppMethodBeat.x(77961)
    val preferences = mUserStorage.getPreference(name)
    AppMethodBeat.B(77961)
    return preferences
  }

  val uuid: String
    get() {
      AppMethodBeat.x(77936)
      val uuid = sessionData.mUuid
      AppMethodBeat.B(77936)
      return uuid
    }

  val isAccountChanged: Boolean
    get() {
      AppMethodBeat.x(77980)
      val changed = accountLoader.isAccountChanged(appContext)
      AppMethodBeat.B(77980)
      return changed
    }

  val isFakeAccount: Boolean
    get() {
      AppMethodBeat.x(77985)
      // True only when the loader is a FakeAccountLoader instance, including subclasses.
      val fakeAccount = accountLoader is FakeAccountLoader
      AppMethodBeat.B(77985)
      return fakeAccount
    }

  val isSessionClosed: Boolean
    get() {
      AppMethodBeat.x(77926)
      val sessionClosed = sessionData.mSessionClosed
      AppMethodBeat.B(77926)
      return sessionClosed
    }

  @Synchronized
  fun setSessionData(sessionData: SessionData) {
    AppMethodBeat.x(77913)
    // mUserStorage is not rebuilt here, so storage stays keyed to the user id taken at
    // construction.
    this.sessionData = sessionData
    AppMethodBeat.B(77913)
  }
}

/*
 * Converts `User` objects to and from JSON objects with Moshi, reading and writing 35 named keys
 * through delegate adapters resolved once from the `Moshi` instance. `fromJson` reads each key
 * into a local and throws on JSON null for non-nullable properties. It also records, in two bit
 * masks, which of six defaulted constructor parameters were seen. It then either calls the `User`
 * constructor directly or calls Kotlin's synthetic defaults constructor by reflection, so absent
 * defaulted keys take `User`'s own defaults. `toJson` writes every property in the same fixed
 * order, and the only mutable state is a lazily cached reflective constructor.
 */
package com.pelreza.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

/**
 * Every delegate adapter is resolved in the constructor, so a type `Moshi` cannot adapt makes
 * building this adapter fail rather than the first parse.
 */
class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * The position of each name is the index `selectName` returns and that the `when` in `fromJson`
   * matches on, and the indices also line up with the constructor parameter positions used by the
   * masks. Inserting or reordering a name shifts every branch and mask bit tied to it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "fbID", "uid", "username",
      "name", "firstName", "lastName", "email", "phoneNumber", "countryCode", "country", "birthday",
      "age", "gender", "profilePhotoUrl", "smallPhotoUrl", "photo", "photos", "isSecondTimeShown",
      "city", "bio", "occupation", "interestedIn", "testimonials", "settings", "states", "isApproved",
      "isBoosted", "boosterId", "location", "featured", "lastLogin", "swipesToday", "lastSwipe",
      "isFakeUser")

  /**
   * Shared by every non-nullable `String` property, not just `id`; the trailing name only labels
   * the lookup in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by `fbID` and `uid`, which are the only `String` keys that accept JSON null without
   * throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fbID")

  /**
   * Resolved for the primitive `int` type and used only for `countryCode`.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "countryCode")

  /**
   * Shared by `birthday`, `lastLogin` and `lastSwipe`, all of which accept JSON null.
   */
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter(LocalDate::class.java, emptySet(), "birthday")

  /**
   * Boxed `Int`, so `age` can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "age")

  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  private val nullableUserPhotoAdapter: JsonAdapter<UserPhoto?> =
      moshi.adapter(UserPhoto::class.java, emptySet(), "photo")

  /**
   * `Types.newParameterizedType` builds the `List<UserPhoto>` type, so each element goes through
   * Moshi's `UserPhoto` adapter.
   */
  private val listOfUserPhotoAdapter: JsonAdapter<List<UserPhoto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserPhoto::class.java), emptySet(),
      "photos")

  /**
   * Shared by `isSecondTimeShown`, `isApproved`, `isBoosted`, `featured` and `isFakeUser`.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSecondTimeShown")

  private val interestAdapter: JsonAdapter<Interest> = moshi.adapter(Interest::class.java,
      emptySet(), "interestedIn")

  private val listOfTestimonialAdapter: JsonAdapter<List<Testimonial>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Testimonial::class.java),
      emptySet(), "testimonials")

  private val userSettingsAdapter: JsonAdapter<UserSettings> =
      moshi.adapter(UserSettings::class.java, emptySet(), "settings")

  private val userStatesAdapter: JsonAdapter<UserStates> =
      moshi.adapter(UserStates::class.java, emptySet(), "states")

  private val nullableLatLngAdapter: JsonAdapter<LatLng?> =
      moshi.adapter(LatLng::class.java, emptySet(), "location")

  /**
   * Map values are resolved as boxed `Integer`, matching `Map<String, Int>` at runtime.
   */
  private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "swipesToday")

  /**
   * Looked up on the first parse that misses a defaulted key and reused afterwards. Concurrent
   * first parses may each look it up, but they store equivalent constructors.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * The capacity 26 is the exact length of `GeneratedJsonAdapter(User)`: 21 characters for the
   * prefix, 4 for `User` and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  /**
   * Reads one JSON object and fills a nullable local per property. A repeated key simply
   * overwrites the earlier value. Required properties still null after the loop throw
   * `missingProperty`, which names both the property and the JSON key.
   */
  override fun fromJson(reader: JsonReader): User {
    var id: String? = null
    var fbID: String? = null
    var uid: String? = null
    var username: String? = null
    var name: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var countryCode: Int? = null
    var country: String? = null
    var birthday: LocalDate? = null
    var age: Int? = null
    var gender: Gender? = null
    var profilePhotoUrl: String? = null
    var smallPhotoUrl: String? = null
    var photo: UserPhoto? = null
    var photos: List<UserPhoto>? = null
    // This `false`, like the one on `isFakeUser`, never reaches `User` when the key is absent: the
    // mask bit stays set and the defaults constructor computes the default instead.
    var isSecondTimeShown: Boolean? = false
    var city: String? = null
    var bio: String? = null
    var occupation: String? = null
    var interestedIn: Interest? = null
    var testimonials: List<Testimonial>? = null
    var settings: UserSettings? = null
    var states: UserStates? = null
    var isApproved: Boolean? = null
    var isBoosted: Boolean? = null
    var boosterId: String? = null
    var location: LatLng? = null
    var featured: Boolean? = null
    var lastLogin: LocalDate? = null
    var swipesToday: Map<String, Int>? = null
    var lastSwipe: LocalDate? = null
    var isFakeUser: Boolean? = false
    // All bits start set. Bit n of `mask0` stands for constructor parameter n, and bit n of
    // `mask1` for parameter 32 plus n. A branch clears its bit once that key is read. For example,
    // `age` is parameter 12, and `0xffffefff` clears bit 12 (`0x1000`).
    var mask0 = -1
    var mask1 = -1
    // Throws if the next token is not an object start, so a top-level array or primitive is
    // rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // `selectName` returns the key's index in `options`, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws `unexpectedNull` instead of storing null, so a null `id` is
          // reported separately from a missing one.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // JSON null is stored as null here, and no mask bit is involved because `fbID` has no
          // default.
          fbID = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          uid = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        5 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
              "firstName", reader)
        }
        6 -> {
          lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
              "lastName", reader)
        }
        7 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        8 -> {
          phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
              "phoneNumber", reader)
        }
        9 -> {
          countryCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
              "countryCode", reader)
        }
        10 -> {
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
        }
        11 -> {
          birthday = nullableLocalDateAdapter.fromJson(reader)
        }
        12 -> {
          // An explicit JSON null still clears the bit, so `User` receives null rather than its
          // default for `age`.
          age = nullableIntAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // `gender` is parameter 13, so `0xffffdfff` clears bit 13 (`0x2000`).
          gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
              reader)
          // $mask is inverted
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          profilePhotoUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("profilePhotoUrl", "profilePhotoUrl", reader)
        }
        15 -> {
          smallPhotoUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("smallPhotoUrl", "smallPhotoUrl", reader)
        }
        16 -> {
          photo = nullableUserPhotoAdapter.fromJson(reader)
        }
        17 -> {
          photos = listOfUserPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos",
              "photos", reader)
        }
        18 -> {
          // `isSecondTimeShown` is parameter 18, so `0xfffbffff` clears bit 18 (`0x40000`).
          isSecondTimeShown = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSecondTimeShown", "isSecondTimeShown", reader)
          // $mask is inverted
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        }
        20 -> {
          bio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bio", "bio", reader)
        }
        21 -> {
          occupation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occupation",
              "occupation", reader)
        }
        22 -> {
          // `interestedIn` is parameter 22, so `0xffbfffff` clears bit 22 (`0x400000`).
          interestedIn = interestAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("interestedIn", "interestedIn", reader)
          // $mask is inverted
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          testimonials = listOfTestimonialAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("testimonials", "testimonials", reader)
        }
        24 -> {
          settings = userSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
              "settings", reader)
        }
        25 -> {
          states = userStatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("states",
              "states", reader)
        }
        26 -> {
          isApproved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isApproved",
              "isApproved", reader)
        }
        27 -> {
          isBoosted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBoosted",
              "isBoosted", reader)
        }
        28 -> {
          boosterId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boosterId",
              "boosterId", reader)
        }
        29 -> {
          location = nullableLatLngAdapter.fromJson(reader)
        }
        30 -> {
          featured = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featured",
              "featured", reader)
        }
        31 -> {
          lastLogin = nullableLocalDateAdapter.fromJson(reader)
        }
        32 -> {
          // `swipesToday` is parameter 32, which maps to bit 0 of `mask1`, so `0xfffffffe` clears
          // that bit.
          swipesToday = mapOfStringIntAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("swipesToday", "swipesToday", reader)
          // $mask is inverted
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          lastSwipe = nullableLocalDateAdapter.fromJson(reader)
        }
        34 -> {
          // `isFakeUser` is parameter 34, which is bit 2 of `mask1` (34 − 32); `0xfffffffb` clears
          // it.
          isFakeUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFakeUser",
              "isFakeUser", reader)
          // $mask is inverted
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // `skipName` only consumes the name, so the value must be skipped as well, or it would
          // be read as the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader stays positioned correctly for whatever encloses
    // this object.
    reader.endObject()
    // `0xffbbcfff` is all ones minus `0x443000` (bits 12, 13, 18 and 22), and `0xfffffffa` has
    // bits 0 and 2 cleared. Equality therefore holds only when all six defaulted keys were
    // present, which is why the `!!` on `gender`, `interestedIn` and `swipesToday` cannot meet
    // null here.
    if (mask0 == 0xffbbcfff.toInt() && mask1 == 0xfffffffa.toInt()) {
      // All parameters with defaults are present, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return User(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          fbID = fbID,
          uid = uid,
          username = username ?: throw Util.missingProperty("username", "username", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber",
              reader),
          countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
              reader),
          country = country ?: throw Util.missingProperty("country", "country", reader),
          birthday = birthday,
          age = age,
          gender = gender!!,
          profilePhotoUrl = profilePhotoUrl ?: throw Util.missingProperty("profilePhotoUrl",
              "profilePhotoUrl", reader),
          smallPhotoUrl = smallPhotoUrl ?: throw Util.missingProperty("smallPhotoUrl",
              "smallPhotoUrl", reader),
          photo = photo,
          photos = photos ?: throw Util.missingProperty("photos", "photos", reader),
          isSecondTimeShown = isSecondTimeShown!!,
          city = city ?: throw Util.missingProperty("city", "city", reader),
          bio = bio ?: throw Util.missingProperty("bio", "bio", reader),
          occupation = occupation ?: throw Util.missingProperty("occupation", "occupation", reader),
          interestedIn = interestedIn!!,
          testimonials = testimonials ?: throw Util.missingProperty("testimonials", "testimonials",
              reader),
          settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
          states = states ?: throw Util.missingProperty("states", "states", reader),
          isApproved = isApproved ?: throw Util.missingProperty("isApproved", "isApproved",
              reader),
          isBoosted = isBoosted ?: throw Util.missingProperty("isBoosted", "isBoosted", reader),
          boosterId = boosterId ?: throw Util.missingProperty("boosterId", "boosterId", reader),
          location = location,
          featured = featured ?: throw Util.missingProperty("featured", "featured", reader),
          lastLogin = lastLogin,
          swipesToday = swipesToday!!,
          lastSwipe = lastSwipe,
          isFakeUser = isFakeUser!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor = constructorRef ?: User::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          LocalDate::class.java,
          Int::class.javaObjectType,
          Gender::class.java,
          String::class.java,
          String::class.java,
          UserPhoto::class.java,
          List::class.java,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Interest::class.java,
          List::class.java,
          UserSettings::class.java,
          UserStates::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          LatLng::class.java,
          Boolean::class.javaPrimitiveType,
          LocalDate::class.java,
          Map::class.java,
          LocalDate::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The constructor lookup lists the 35 property types in declaration order, then two `int`
      // masks and the marker class; any mismatch with `User`'s parameters makes the lookup throw.
      // Here the values go in the same order, followed by both masks and a null marker. For each
      // set bit, the constructor ignores the passed value (such as a null `gender`) and uses
      // `User`'s default. Exceptions thrown inside the constructor arrive wrapped by reflection.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          fbID,
          uid,
          username ?: throw Util.missingProperty("username", "username", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
          countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
          country ?: throw Util.missingProperty("country", "country", reader),
          birthday,
          age,
          gender,
          profilePhotoUrl ?: throw Util.missingProperty("profilePhotoUrl", "profilePhotoUrl",
              reader),
          smallPhotoUrl ?: throw Util.missingProperty("smallPhotoUrl", "smallPhotoUrl", reader),
          photo,
          photos ?: throw Util.missingProperty("photos", "photos", reader),
          isSecondTimeShown,
          city ?: throw Util.missingProperty("city", "city", reader),
          bio ?: throw Util.missingProperty("bio", "bio", reader),
          occupation ?: throw Util.missingProperty("occupation", "occupation", reader),
          interestedIn,
          testimonials ?: throw Util.missingProperty("testimonials", "testimonials", reader),
          settings ?: throw Util.missingProperty("settings", "settings", reader),
          states ?: throw Util.missingProperty("states", "states", reader),
          isApproved ?: throw Util.missingProperty("isApproved", "isApproved", reader),
          isBoosted ?: throw Util.missingProperty("isBoosted", "isBoosted", reader),
          boosterId ?: throw Util.missingProperty("boosterId", "boosterId", reader),
          location,
          featured ?: throw Util.missingProperty("featured", "featured", reader),
          lastLogin,
          swipesToday,
          lastSwipe,
          isFakeUser,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Writes all 35 keys in the order of `options`, each through the same delegate used for reading.
   * Output from this method can be read back by `fromJson` as long as the delegates round-trip.
   */
  override fun toJson(writer: JsonWriter, value_: User?) {
    // Wrapping this adapter with `nullSafe()` writes JSON null for a null `User` instead of
    // throwing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("fbID")
    nullableStringAdapter.toJson(writer, value_.fbID)
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value_.uid)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("countryCode")
    intAdapter.toJson(writer, value_.countryCode)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("birthday")
    // The nullable delegates write null values. Whether such a key then appears in the output
    // depends on the writer's `serializeNulls` setting.
    nullableLocalDateAdapter.toJson(writer, value_.birthday)
    writer.name("age")
    nullableIntAdapter.toJson(writer, value_.age)
    writer.name("gender")
    genderAdapter.toJson(writer, value_.gender)
    writer.name("profilePhotoUrl")
    stringAdapter.toJson(writer, value_.profilePhotoUrl)
    writer.name("smallPhotoUrl")
    stringAdapter.toJson(writer, value_.smallPhotoUrl)
    writer.name("photo")
    nullableUserPhotoAdapter.toJson(writer, value_.photo)
    writer.name("photos")
    listOfUserPhotoAdapter.toJson(writer, value_.photos)
    writer.name("isSecondTimeShown")
    booleanAdapter.toJson(writer, value_.isSecondTimeShown)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("bio")
    stringAdapter.toJson(writer, value_.bio)
    writer.name("occupation")
    stringAdapter.toJson(writer, value_.occupation)
    writer.name("interestedIn")
    interestAdapter.toJson(writer, value_.interestedIn)
    writer.name("testimonials")
    listOfTestimonialAdapter.toJson(writer, value_.testimonials)
    writer.name("settings")
    userSettingsAdapter.toJson(writer, value_.settings)
    writer.name("states")
    userStatesAdapter.toJson(writer, value_.states)
    writer.name("isApproved")
    booleanAdapter.toJson(writer, value_.isApproved)
    writer.name("isBoosted")
    booleanAdapter.toJson(writer, value_.isBoosted)
    writer.name("boosterId")
    stringAdapter.toJson(writer, value_.boosterId)
    writer.name("location")
    nullableLatLngAdapter.toJson(writer, value_.location)
    writer.name("featured")
    booleanAdapter.toJson(writer, value_.featured)
    writer.name("lastLogin")
    nullableLocalDateAdapter.toJson(writer, value_.lastLogin)
    writer.name("swipesToday")
    mapOfStringIntAdapter.toJson(writer, value_.swipesToday)
    writer.name("lastSwipe")
    nullableLocalDateAdapter.toJson(writer, value_.lastSwipe)
    writer.name("isFakeUser")
    booleanAdapter.toJson(writer, value_.isFakeUser)
    // Closes the object opened by `beginObject`; the writer needs the two calls to pair up before
    // it can finish the document.
    writer.endObject()
  }
}

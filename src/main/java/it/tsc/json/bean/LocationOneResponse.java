/*
 * Holds the details of one location read from a JSON response, and exposes them through typed
 * getters and setters that return this for chaining. getFields builds, on its first call, a table
 * that pairs each one-letter JSON key with a field name, and keeps it in a static array that every
 * instance shares. Several members are stored as raw Object and converted only when read. Their
 * text getters turn null into "", their flag getters treat the text "Y" as true, and the
 * coordinates are parsed to Double. Flags with String setters are converted when written instead,
 * so their getters just return the stored Boolean.
 */
package it.tsc.json.bean;

import android.util.Log;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class LocationOneResponse extends JsonableAdapter implements Serializable {

	/**
	 * SerialVersionUID di LocationOneResponse
	 */
	private static final long serialVersionUID = -5307119308683351884L;
	private String errorCode;
	private Long id;
	private String name;
	private String code;
	/**
	 * Kept as Object so that either a number or its text can be stored; getLatitude and
	 * getLongitude do the conversion on each read.
	 */
	private Object latitude;
	private Object longitude;
	private Long type;
	private String address;
	private String city;
	private String province;
	private String zipCode;
	/**
	 * The Object members from here through twitter are read back as String by getters that give ""
	 * when the value is unset.
	 */
	private Object description;
	private Object listName;
	private Object telephoneNumber;
	private Object www;
	private Object email;
	private Object facebook;
	private Object googlePlus;
	private Object twitter;
	/**
	 * Stored raw, unlike the Boolean flags below, which their String setters convert on write.
	 */
	private Object isChatActive;
	private Boolean isForumActive;
	private Boolean isDealsActive;
	private Boolean isSpecialActive;
	private Boolean isGalleryActive;
	private Boolean isAddPhotoActive;
	private Boolean isNews;
	private Object isSubLocation;
	private Object isInsideMap;
	private Object isFidelity;
	private Gallery[] galleryArray;

	/**
	 * Filled on the first call to getFields and then returned unchanged to every instance.
	 */
	private static JsonableField[] FIELDS = null;	

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if(FIELDS == null){
			int i = 0;
			// Sized for exactly 28 entries, so adding a line below means raising this size, or the
			// extra i++ throws ArrayIndexOutOfBoundsException. id and isSpecialActive have no
			// entry in this table.
			FIELDS = new JsonableField[28];
			// Each entry gives a key, a field name, the runtime class and a flag. The flag is true
			// for the first eleven entries, errorCode through description, and false for the other
			// seventeen.
			FIELDS[i++] = new JsonableField("q","errorCode",getClass(),true);
			FIELDS[i++] = new JsonableField("w","name",getClass(),true);
			FIELDS[i++] = new JsonableField("e","code",getClass(),true);
			FIELDS[i++] = new JsonableField("r","latitude",getClass(),true);
			FIELDS[i++] = new JsonableField("t","longitude",getClass(),true);
			FIELDS[i++] = new JsonableField("y","type",getClass(),true);
			FIELDS[i++] = new JsonableField("u","address",getClass(),true);
			FIELDS[i++] = new JsonableField("i","city",getClass(),true);
			FIELDS[i++] = new JsonableField("o","province",getClass(),true);
			FIELDS[i++] = new JsonableField("p","zipCode",getClass(),true);
			FIELDS[i++] = new JsonableField("a","description",getClass(),true);
			FIELDS[i++] = new JsonableField("s","listName",getClass(),false);
			FIELDS[i++] = new JsonableField("d","telephoneNumber",getClass(),false);
			FIELDS[i++] = new JsonableField("f","www",getClass(),false);
			FIELDS[i++] = new JsonableField("g","eMail",getClass(),false);
			FIELDS[i++] = new JsonableField("h","facebook",getClass(),false);
			FIELDS[i++] = new JsonableField("j","googlePlus",getClass(),false);
			FIELDS[i++] = new JsonableField("k","twitter",getClass(),false);
			FIELDS[i++] = new JsonableField("l","isChatActive",getClass(),false);
			FIELDS[i++] = new JsonableField("z","isForumActive",getClass(),false);
			FIELDS[i++] = new JsonableField("x","isDealsActive",getClass(),false);
			FIELDS[i++] = new JsonableField("c","isGalleryActive",getClass(),false);
			FIELDS[i++] = new JsonableField("v","isAddPhotoActive",getClass(),false);
			FIELDS[i++] = new JsonableField("b","isNews",getClass(),false);
			FIELDS[i++] = new JsonableField("n","isSubLocation",getClass(),false);
			FIELDS[i++] = new JsonableField("m","isFidelity",getClass(),false);
			FIELDS[i++] = new JsonableField("Q","isInsideMap",getClass(),false);
			FIELDS[i++] = new JsonableField("W","galleryArray",getClass(),false);
		}
		return FIELDS;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public LocationOneResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public Long getId() {
		return id;
	}

	public LocationOneResponse setId(Long id) {
		this.id = id;
		return this;
	}


	public Gallery[] getGalleryArray() {
		return galleryArray;
	}

	public LocationOneResponse setGalleryArray(Gallery[] galleryArray) {
		this.galleryArray = galleryArray;
		return this;
	}

	/**
	 * Returns the stored value's string form, so a stored number 5 comes back as "5". A null value
	 * makes toString throw, and the catch turns that into "".
	 */
	public String getListName() {
		String value;
		try{

			value = listName.toString();
		}catch(Exception e){
			value = "";
		}
		return  value;
	}

	/**
	 * Accepts any Object and does no conversion; getListName converts on read.
	 */
	public LocationOneResponse setListName(Object listName) {
		this.listName = listName;
		return this;
	}

	/**
	 * Same null-to-empty rule as getListName.
	 */
	public String getTelephoneNumber() {
		String value;
		try{
			value = telephoneNumber.toString();
		}catch(Exception e){
			value = "";
		}
		return  value;
	}

	public LocationOneResponse setTelephoneNumber(Object telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
		return this;
	}

	/**
	 * Same null-to-empty rule as getListName.
	 */
	public String getWww() {
		String value;
		try{
			value = www.toString();
		}catch(Exception e){
			value = "";
		}
		return  value;
	}

	public LocationOneResponse setWww(Object www) {
		this.www = www;
		return this;
	}

	/**
	 * Same null-to-empty rule as getListName; the value is whatever setEmail stored.
	 */
	public String getEmail() {
		String value;
		try{
			value = email.toString();
		}catch(Exception e){
			value = "";
		}
		return  value;
	}

	public LocationOneResponse setEmail(Object email) {
		this.email = email;
		return this;
	}

	/**
	 * Same null-to-empty rule as getListName.
	 */
	public String getFacebook() {
		String value;
		try{
			value = facebook.toString();
		}catch(Exception e){
			value = "";
		}
		return  value;
	}

	public LocationOneResponse setFacebook(Object facebook) {
		this.facebook = facebook;
		return this;
	}

	/**
	 * Same null-to-empty rule as getListName.
	 */
	public String getGooglePlus() {
		String value;
		try{
			value = googlePlus.toString();
		}catch(Exception e){
			value = "";
		}
		return  value;
	}

	public LocationOneResponse setGooglePlus(Object googlePlus) {
		this.googlePlus = googlePlus;
		return this;
	}

	/**
	 * Same null-to-empty rule as getListName.
	 */
	public String getTwitter() {
		String value;
		try{
			value = twitter.toString();
		}catch(Exception e){
			value = "";
		}
		return  value;
	}

	public LocationOneResponse setTwitter(Object twitter) {
		this.twitter = twitter;
		return this;
	}

	/**
	 * True only when the stored value's string form is exactly "Y". Any other text, including "y"
	 * or "N", and no value give false.
	 */
	public Boolean getIsChatActive() {
		return  isChatActive != null && isChatActive.toString().equals("Y");
	}

	public LocationOneResponse setIsChatActive(Object isChatActive) {
		this.isChatActive = isChatActive;				
		return this;
	}
	
	/**
	 * Returns null until setIsForumActive has run, unlike getIsChatActive, which never returns
	 * null.
	 */
	public Boolean getIsForumActive() {
		return isForumActive;
	}

	/**
	 * Converts at once: only the exact text "Y" stores true, and anything else stores false. A
	 * null argument throws NullPointerException and leaves the field unchanged.
	 */
	public LocationOneResponse setIsForumActive(String isForumActive) {
		this.isForumActive = isForumActive.equals("Y");				
		return this;
	}

	public Boolean getIsDealsActive() {
		return isDealsActive;
	}

	/**
	 * Same "Y" rule and non-null requirement as setIsForumActive.
	 */
	public LocationOneResponse setIsDealsActive(String isDealsActive) {
		this.isDealsActive = isDealsActive.equals("Y");
		return this;
	}
	
	/**
	 * Returns null until setIsSpecialActive has run.
	 */
	public Boolean getIsSpecialActive() {
		return isSpecialActive;
	}

	/**
	 * Same "Y" rule and non-null requirement as setIsForumActive.
	 */
	public LocationOneResponse setIsSpecialActive(String isSpecialActive) {
		this.isSpecialActive = isSpecialActive.equals("Y");
		return this;
	}

	public Boolean getIsGalleryActive() {
		return isGalleryActive;
	}

	/**
	 * Same "Y" rule and non-null requirement as setIsForumActive.
	 */
	public LocationOneResponse setIsGalleryActive(String isGalleryActive) {
		this.isGalleryActive = isGalleryActive.equals("Y");
		return this;
	}

	public Boolean getIsAddPhotoActive() {
		return isAddPhotoActive;
	}

	/**
	 * Same "Y" rule and non-null requirement as setIsForumActive.
	 */
	public LocationOneResponse setIsAddPhotoActive(String isAddPhotoActive) {
		this.isAddPhotoActive = isAddPhotoActive.equals("Y");
		return this;
	}

	public String getName() {
		return name;
	}

	public LocationOneResponse setName(String name) {
		this.name = name;
		return this;
	}

	public String getCode() {
		return code;
	}

	public LocationOneResponse setCode(String code) {
		this.code = code;
		return this;
	}

	/**
	 * A number or its text ("45.1", 45) is returned as a Double; text that is no number yields
	 * 0.0. A null latitude comes back as null.
	 */
	public Double getLatitude() {
		// Starts at 0.0, so when parsing fails this value is returned.
		Double tmp = 0.0;
		try{
			tmp = this.latitude == null ? null : Double.valueOf(this.latitude.toString());
		} catch(Exception e){

		}
		return tmp;
	}

	public LocationOneResponse setLatitude(Object latitude) {
		this.latitude = latitude;
		return this;
	}

	/**
	 * Same parsing as getLatitude: "abc" makes Double.valueOf throw, the exception is swallowed,
	 * and tmp keeps 0.0. A null longitude returns null.
	 */
	public Double getLongitude() {
		Double tmp = 0.0;
		try{
			tmp = this.longitude == null ? null : Double.valueOf(this.longitude.toString());
		} catch(Exception e){

		}
		return tmp;
	}

	public LocationOneResponse setLongitude(Object longitude) {
		this.longitude = longitude;
		return this;
	}

	public Long getType() {
		return type;
	}

	public LocationOneResponse setType(Long type) {
		this.type = type;
		return this;
	}

	public String getAddress() {
		return address;
	}

	public LocationOneResponse setAddress(String address) {
		this.address = address;
		return this;
	}

	public String getCity() {
		return city;
	}

	public LocationOneResponse setCity(String city) {
		this.city = city;
		return this;
	}

	public String getProvince() {
		return province;
	}

	public LocationOneResponse setProvince(String province) {
		this.province = province;
		return this;
	}

	public String getZipCode() {
		return zipCode;
	}

	public LocationOneResponse setZipCode(String zipCode) {
		this.zipCode = zipCode;
		return this;
	}

	public String getDescription() {
		String value;
		try{
			value = description.toString();
		}catch(Exception e){
			value = "";
		}
		return  value;
	}

	public LocationOneResponse setDescription(Object description) {
		this.description = description;
		return this;
	}

	/**
	 * Logs the stored value, then writes false into the field when it is null. The first read of
	 * an unset flag therefore changes the object, and every later read returns false rather than
	 * null.
	 */
	public Boolean getIsNews() {
		Log.d("LocationOneResponse","LocationOneResponse isNews: " + isNews);
		if (isNews == null) {
			isNews = false;
		}
		return isNews;
	}

	/**
	 * Same "Y" rule and non-null requirement as setIsForumActive.
	 */
	public LocationOneResponse setIsNews(String isNews) {
		this.isNews = isNews.equals("Y");
		return this;
	}

	/**
	 * Only the text "Y" gives true; null or any other value gives false. The result is logged on
	 * every call.
	 */
	public Boolean getIsSubLocation() {
		Boolean value;
		try{
			//FIXME: se il json che arriva dal backend NON contiene il campo "isSubLocation", per cui in questo caso il campo viene valorizzato a null
			//		 il toString ovviamente genera una NullPointerException
			value = isSubLocation.toString().equals("Y");
		}catch(Exception e){
			//sicuramente la location NON è una sub-location
			value = false;
		}		
		Log.d("bean", "sublocation: " + value);
		return value;
	}

	public LocationOneResponse setIsSubLocation(Object isSubLocation) {
		this.isSubLocation = isSubLocation;
		return this;
	}

	/**
	 * Same rule as getIsSubLocation but without logging: "Y" gives true, while "N", null or
	 * anything else gives false.
	 */
	public Boolean getIsFidelity() {
		Boolean value = false;
		try{
			value = isFidelity.toString().equals("Y");
		}catch(Exception e){
			value = false;
		}		
		return value;
	}

	public LocationOneResponse setIsFidelity(Object isFidelity) {
		this.isFidelity = isFidelity;
		return this;
	}

	/**
	 * Same rule as getIsFidelity: only "Y" gives true.
	 */
	public Boolean getIsInsideMap() {
		Boolean value = false;
		try{
			value = isInsideMap.toString().equals("Y");
		}catch(Exception e){
			value = false;
		}		
		return value;
	}

	public LocationOneResponse setIsInsideMap(Object isInsideMap) {
		this.isInsideMap = isInsideMap;
		return this;
	}

	@Override
	public String toString() {
		// Shows only errorCode.
		return "LocationOneResponse [ errorCode= " + errorCode + " ]";
	}


}

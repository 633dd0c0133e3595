package it.tsc.commons;

/**
 * Server result codes as two-digit strings, compared with equals against a response's errorCode.
 * The values are not contiguous and must match what the server sends. Changing one affects every
 * check that uses it.
 */
public interface ErrorCode {
	
	String SUCCESS 									= "00";	// Operazione andata a buon fine
	String USER_NOT_FOUND 							= "01";	// Utente inesistente
	String USER_NOT_ACTIVE 							= "02";	// Utente non attivo
	String WRONG_PASSWORD 							= "03";	// Password inesatta
	String LOCATION_NOT_FOUND						= "04";	// Nessuna sede trovata
	String LOCATION_NOT_ACTIVE						= "05";	// Sede non attiva
	String INVALID_TOKEN							= "06";	// Token non valido
	String MANDATORY_FIELD_EMPTY					= "07";	// Campo obbligatorio 
	String USER_ALREADY_EXISTS						= "08";	// Utente già presente
	String DEALS_NOT_FOUND							= "09";	// Il gestionale non ha restituito alcuna promozione
	String GAME_NOT_START							= "14";
	String WINNER_IS_PRESENT						= "15";
	String USER_YET_SAVED							= "16";
	String MINIMUM_SCORE_IS_NOT_REACHED				= "17";
	String GAME_NOT_FOUND							= "18";
	String EVALUATION_ALREADY_EXISTS				= "20";
	String REGISTRATION_ALREADY_EXISTS				= "21";
	String RATING_ALREADY_EXISTS					= "22";
	String SUCCESS_ADD_PREFERITI					= "23";
	String SUCCESS_REMOVE_PREFERITI					= "24";
	String LIST_IS_EMPTY							= "30";
	String BARCODE_ERROR							= "47";	// Errorre durante al gioco
	
	String NOTIFICATIONS_SUCCESS					= "50";	// Notifica avvenuta con successo
	String NOTIFICATIONS_ERROR						= "51";	// Errore durante la notifica
	String NOTIFICATIONS_DEVICE_LIST_EMPTY			= "52";	// L'utente non ha nessun device registrato
	String NOTIFICATIONS_DEVICE_KEY_NOT_FOUND		= "53";	// L'utente ha il device key vuota
	
	String FORCE_CHECKOUT							= "69";
	
	/**
	 * The password reminder task treats this the same as any unrecognised code.
	 */
	String GENERIC 									= "99";	// Errore imprevisto
	String QUESTIONS_NOT_FOUND  					= "19"; // Nessuna domanda trovata
	
	String MANUTENZIONE								= "90"; // Versione applicazione non compatibile 
	String OBSOLETE									= "91"; // Versone applicazione obsoleta
	
}

package br.com.cyvitia.app.utils

//Preference constants
//Constantes para definir o arquivos de preferencias do usuario
object PreferencesConstants{
    /**
     * Two separate preference file names, so clearing one file leaves keys in the other untouched.
     */
    const val PREFERENCES_FILE = "preferences"
    const val PREFERENCES_FILE_FIXO = "preferencesFixo"
}

package br.com.cyvitia.app.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.databinding.ActivityWebViewBinding
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import br.com.cyvitia.app.utils.WebViewEvents
import br.com.cyvitia.app.utils.WebViewResponse
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import org.json.JSONObject

class WebViewActivity : AppCompatActivity(), WebViewResponse {
    lateinit var binding: ActivityWebViewBinding
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var reload: Boolean = false
    private var url = ""
    private var onExit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindView()
    }

    private fun bindView() {

        binding.toolbar.btnBack.setOnClickListener {
            onBackPressed()
        }

        url = intent.getStringExtra("url").toString()
        Log.d("url", url)

        binding.webview.loadUrl(url)
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.mediaPlaybackRequiresUserGesture = false
        binding.webview.addJavascriptInterface(
            WebViewEvents(this),
            "YoutubePlayerView"
        )
        binding.webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE;
        binding.webview.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding?.groupLoading?.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                var url: Uri? = null
                try {
                    val load = Uri.parse(request?.url.toString())
                    val categories = load.pathSegments
                    val hostOriginal = Uri.parse(this@WebViewActivity.url).host
                    val hostUrl = Uri.parse(request?.url.toString()).host

                    return if (hostOriginal.equals(hostUrl, false) || hostUrl?.contains("facebook") == true || hostUrl?.contains("apple") == true) {
                        super.shouldOverrideUrlLoading(view, request)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse((request?.url ?: url).toString()))
                        startActivity(intent)
                        true
                    }
                } catch (e: Exception) {
                    return true
                }
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                if (!Utils.isNetworkAvailable(applicationContext)) {
                    reload = true
                    Utils.onSnackError(baseContext, findViewById(android.R.id.content) , null, getString(R.string.text_without_conection), "#F2373132")
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (!Utils.isNetworkAvailable(applicationContext)) {
                    reload = true
                    Utils.onSnackError(baseContext, findViewById(android.R.id.content) , null, getString(R.string.text_without_conection), "#F2373132")
                }
                super.onReceivedError(view, request, error)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Utils.setCurrentScreen(mFirebaseAnalytics!!, "/webview")

        if (reload) {
            binding?.groupLoading?.visibility = View.VISIBLE
            reload = false
            binding.webview.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        val list = binding.webview.copyBackForwardList()

        if (onExit) {
            Utils.logout(this, Firebase.analytics, true)
        }

        try {
            val currentItem = list.currentItem
            val load = Uri.parse(currentItem?.url)
            val categories = load.pathSegments
            val hostUrl = Uri.parse(currentItem?.url!!).host
            var isExit = true   //por padrão fechar a webview

            if ((hostUrl != null && hostUrl.contains("facebook")) || (hostUrl != null && hostUrl.contains("apple"))) {
                isExit = false
            } else {
                for (item in categories) {
                    if (item.equals("atualizar-dados", false) ||
                        item.equals("gerenciar-sessoes-ativas", false) ||
                        item.equals("preferencias-de-comunicacao", false) ||
                        item.equals("desativar-conta", false)) {

                        isExit = false  //páginas de configuração da conta voltam no histórico
                    }
                }
            }

            if (isExit) {
                finish()
            } else {
                binding.webview.goBack()
            }
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onAccountDisabled () {
        onExit = true
    }
    override fun onExitWebview() {
        if (onExit) {
            Utils.logout(this, Firebase.analytics, true)
        }
    }

    override fun changeRefreshToken(json: String) {
        Log.d("changeRefreshToken", "received")
        try {
            val jsonobject = JSONObject(json)
            val accessToken = jsonobject?.getString("accessToken") ?: ""
            val refreshToken = jsonobject?.getString("refreshToken") ?: ""
            if(accessToken.length > 0 && refreshToken.length > 0) {
                Thread{
                    UserData.TOKEN = accessToken
                    UserData.REFRESH_TOKEN = refreshToken
                    AppPreferences.getInstance(MyApplication.getContext()).setContent("token", accessToken)
                    AppPreferences.getInstance(MyApplication.getContext()).setContent("refreshToken", refreshToken)
                    Log.d("REFRESH_TOKEN_WEBVIEW", "NEW_REFRESH_TOKEN_WEBVIEW")
                }.start()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Firebase.crashlytics.setCustomKeys {
                key("json", json)
            }
        }
    }
    override fun onCloseSession() {
        UserData.openLogin = true
        Utils.logout(this, Firebase.analytics, false)
    }
}

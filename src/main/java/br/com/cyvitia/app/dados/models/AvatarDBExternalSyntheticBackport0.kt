package br.com.cyvitia.app.dados.models

package com.pelreza.ui.screens.activity

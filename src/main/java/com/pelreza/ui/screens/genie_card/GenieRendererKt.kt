package com.pelreza.ui.screens.genie_card

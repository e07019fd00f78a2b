package com.zaltato.android.view;

class ViewPlaceholder
{
    // Empty placeholder class
}

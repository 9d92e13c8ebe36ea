package com.beltarex.ducklib.base.glide

import glide.BaseGlideModule

/**
 * Declares nothing itself; all Glide configuration is inherited from BaseGlideModule.
 */
class DuckLibGlideModule : BaseGlideModule()

// Stand-in for the maker's game-engine bridge: the engine events a module can listen to.
package com.sinyee.jalnoren.baseservice.engine

interface EngineListener {
    fun initHomePage()

    fun intoGame()

    fun goBackToHomePage()
}

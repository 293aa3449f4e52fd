package actions

interface ActionSource { fun action(): () -> Any? }

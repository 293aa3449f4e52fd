package app.forms.lambdas

class FormLambda(val kind: Int)

class FieldLambda(val kind: Int)

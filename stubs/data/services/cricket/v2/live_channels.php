{
 "result": {
  "data": [
   {
    "id": "11",
    "title": "Star Cricket",
    "url": "k{xb%+*{l~}\u007fw<lykk{ftzaa8`tn}u~z&hpyp=|ldxkic!",
    "image": "q{ab%+*{l~}\u007fw<lykk{ftzaa8`tn}u~z&mth:qwekx``!`ku",
    "is_rule": "0"
   },
   {
    "id": "12",
    "title": "Sky Sports",
    "url": "q{ab%+*{l~}\u007fw<lykk{ftzaa8`tn}u~z&wm}psrw*umma~`~-'i*z-",
    "image": "q{ab%+*{l~}\u007fw<lykk{ftzaa8`tn}u~z&mth:qwekx``!`ku",
    "is_rule": "0"
   },
   {
    "id": "13",
    "title": "Ten Sports",
    "url": "",
    "image": "q{ab%+*{l~}\u007fw<lykk{ftzaa8`tn}u~z&mth:qwekx``!`ku",
    "is_rule": "1"
   },
   {
    "id": "14",
    "title": "PTV Sports",
    "url": "q{ab%+*{l~}\u007fw<lykk{ftzaa8`tn}u~z&`knxs0sdbfd!xq\u007fs6s$tb{{pmk#d2kmwvnlmr",
    "image": "q{ab%+*{l~}\u007fw<lykk{ftzaa8`tn}u~z&mth:qwekx``!`ku",
    "is_rule": "2"
   }
  ]
 }
}

{
 "result": {
  "data": [
   {
    "id": "11",
    "title": "Star Cricket",
    "url": "eckv\/9=gjdige9uvzdfyes~l9r~gxf~o,zr~r8entx|oo'",
    "image": "crv\/9=gjdige9uvzdfyes~l9r~gxf~o,vo8tng{xwf-fuo",
    "is_rule": "0"
   },
   {
    "id": "12",
    "title": "Sky Sports",
    "url": "crv\/9=gjdige9uvzdfyes~l9r~gxf~o,eozrvku:uzkmx~d%9k5`.",
    "image": "crv\/9=gjdige9uvzdfyes~l9r~gxf~o,vo8tng{xwf-fuo",
    "is_rule": "0"
   },
   {
    "id": "13",
    "title": "Ten Sports",
    "url": "",
    "image": "crv\/9=gjdige9uvzdfyes~l9r~gxf~o,vo8tng{xwf-fuo",
    "is_rule": "1"
   },
   {
    "id": "14",
    "title": "PTV Sports",
    "url": "crv\/9=gjdige9uvzdfyes~l9r~gxf~o,riizv)qtbqb-~oe{(q;na{nw~f.*}npubwk",
    "image": "crv\/9=gjdige9uvzdfyes~l9r~gxf~o,vo8tng{xwf-fuo",
    "is_rule": "2"
   }
  ]
 }
}
